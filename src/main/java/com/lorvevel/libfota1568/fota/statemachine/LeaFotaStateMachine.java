/*
 * Runs a Bluetooth LE firmware update for a single device or a TWS agent/partner pair as a flat
 * chain of states. Each state reacts to LeaActionEnum actions that FotaManager2 reports through
 * stateListener as MSG_ACTION messages. Each state's enter() makes the next manager call (query,
 * upgrade, partner connect, host switch, ping), and its processMessage waits for the matching
 * action before calling transitionTo. A TWS run goes idle, agent query, agent upgrade, partner
 * connect, partner query, partner upgrade, agent commit, reconnection, final query, then back to
 * idle on Finish; single mode goes from agent upgrade straight to commit. States read isTws when
 * they are entered, so start(...) should run before the Initialize action.
 */
package com.lorvevel.libfota1568.fota.statemachine;

import android.bluetooth.BluetoothGatt;
import android.os.Message;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.FotaManager2;
import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;
import com.lorvevel.liblinker.physical.gatt.GattPhysicalLink;
import com.lorvevel.liblinker.state.State;
import com.lorvevel.liblinker.state.StateMachine;
import com.lorvevel.liblogger.LorvevelLogger;

public class LeaFotaStateMachine extends StateMachine {

    private static String LOG_TAG = "LorvevelLeaFotaStateMachine";

    /**
     * Marker codes that BaseState.exit() posts as plain message codes when a state is left through
     * a recorded transition. EXIT_NONE (0) marks a Finish-driven return to idle. The state that
     * receives a marker does not match it as an action, so it is only logged and reported as
     * handled.
     */
    private static final int EXIT_NONE = 0;
    private static final int EXIT_INITIALIZE = 1;
    private static final int EXIT_AGENT_QUERY = 2;
    private static final int EXIT_AGENT_FOTA = 3;
    private static final int EXIT_PARTNER_QUERY = 4;
    private static final int EXIT_PARTNER_CONNECT = 5;
    private static final int EXIT_PARTNER_FOTA = 6;
    private static final int EXIT_AGENT_COMMIT = 7;
    private static final int EXIT_AGENT_RECONNECT = 8;

    /**
     * The what code for every action forwarded by stateListener, with the LeaActionEnum value in
     * obj. It lies above the exit markers 0 to 8, so a marker can never pass a msg.what ==
     * MSG_ACTION check.
     */
    private static final int MSG_ACTION = 16;

    @SuppressWarnings("unused")
    private static final int MSG_RESERVED_17 = 17;

    @SuppressWarnings("unused")
    private static final int MSG_RESERVED_18 = 18;

    @SuppressWarnings("unused")
    private static final int MSG_RESERVED_19 = 19;

    /**
     * Each state object lives as long as the machine and is re-entered on every run. Its per-run
     * fields, such as exitMsgId and AgentCommitState's disconnect flags, are therefore reset in
     * enter() rather than at construction.
     */
    private State idleState = new IdleState();
    private State agentQueryState = new AgentQueryState();
    private State agentFotaState = new AgentFotaState();
    private State connectLeaPartnerState = new ConnectLeaPartnerState();
    private State partnerQueryState = new PartnerQueryState();
    private State partnerFotaState = new PartnerFotaState();
    private State agentCommitState = new AgentCommitState();
    private State reconnectionState = new ReconnectionState();
    private State finalState = new FinalState();

    private FotaManager2 fotaManager;
    /** 日志管理工具类 */
    private LorvevelLogger logger = LorvevelLogger.getInstance();
    /** 是否为tws */
    private boolean isTws = false;
    /** 是否为TWS续传 */
    private boolean isTwsResume = false;
    /** 状态更新监听 */
    private StateUpdateListener stateListener = new StateUpdateListener() {
        @Override
        public void onStateUpdate(LeaActionEnum action) {
            logger.d(LOG_TAG, "onStateUpdate action: " + action);
            // Each action is wrapped as an MSG_ACTION message and handed to sendMessage instead of
            // being acted on here. This way only the current state's processMessage decides what
            // the action means.
            Message msg = new Message();
            msg.what = LeaFotaStateMachine.MSG_ACTION;
            msg.obj = action;
            sendMessage(msg);
        }
    };

    /**
     * 构造函数
     * @param name 状态机名称
     * @param manager FotaManager类型的参数
     */
    public LeaFotaStateMachine(String name, FotaManager2 manager) {
        super(name);
        fotaManager = manager;
        // From here on, every action the manager reports arrives as an MSG_ACTION message through
        // stateListener.
        fotaManager.registerLorvevelLeaStateListener(stateListener);
        fotaManager.initHost();
        // All nine states are added without a parent. Every processMessage returns true, so no
        // message is passed up to another handler. The machine starts in IdleState, which waits
        // only for Initialize.
        addState(idleState, null);
        addState(agentQueryState, null);
        addState(agentFotaState, null);
        addState(connectLeaPartnerState, null);
        addState(partnerQueryState, null);
        addState(partnerFotaState, null);
        addState(agentCommitState, null);
        addState(reconnectionState, null);
        addState(finalState, null);
        setInitialState(idleState);
        // This is the inherited no-argument start that runs the machine; the start(...) overload
        // below only sets run parameters.
        start();
    }

    public FotaManager2 getMgr() {
        return fotaManager;
    }

    /**
     * 初始化FOTA参数
     * @param threshold 低电量阈值
     * @param completeDfuSequenceInBackground 背景
     * @param tws 双路
     */
    public void start(int threshold, boolean completeDfuSequenceInBackground, boolean tws,
                      boolean agentPreReset, int partnerPreReset) {
        logger.d(LOG_TAG, "lowBatteryThreshold = " + threshold);
        logger.d(LOG_TAG, "isBackground = " + completeDfuSequenceInBackground);
        logger.d(LOG_TAG, "mIsTws = " + tws);

        // isTws selects dual or single query and upgrade calls, the branches in AgentFotaState and
        // AgentCommitState, and whether IdleState switches the host back to the agent. Until this
        // runs it stays false, so the IdleState entered during construction does no host switch.
        this.isTws = tws;
        // Every run begins as a non-resume. Only AgentFotaState sets this, when it receives
        // PartnerFota.
        this.isTwsResume = false;
        fotaManager.init(threshold, completeDfuSequenceInBackground, tws, agentPreReset, partnerPreReset);
    }

    /**
     * 最终状态：查询FOTA信息，等待完成*/
    class FinalState extends BaseState {
        public FinalState(){
            super();
            stateName = "FinalState";
        }

        @Override
        public final void enter() {
            super.enter();
            exitMsgId = -1;
            // Entered after the agent reconnects, this state queries the FOTA info again (dual for
            // TWS, single otherwise) and then waits only for Finish.
            if (isTws) {
                fotaManager.queryDualFotaInfo();
            } else {
                fotaManager.querySingleFotaInfo();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "FinalState message: " + msg.what);

            // A positive exitMsgId means a transition out of this state has already been
            // requested. Later messages are deferred rather than acted on here, so a second action
            // cannot request a second transition before the first completes.
            if (exitMsgId > 0) {  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "FinalState _exitMsgID:" + exitMsgId);
                return true;
            }

            if (msg.what == MSG_ACTION) {
                if (msg.obj == LeaActionEnum.Finish) { // FOTA完成
                    // EXIT_NONE is 0, which is not positive, so later messages are not deferred.
                    // exit() still posts a what=0 marker because its check is >= 0.
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "FinalState msg HANDLED");
            return true;
        }
    }

    /**
     * 这是重连状态，用于等待代理重连*/
    class ReconnectionState extends BaseState {
        public ReconnectionState(){
            super();
            stateName = "ReconnectionState";
        }
        /**
         * 进入方法，在状态机进入此状态时执行
         */
        @Override
        public final void enter() {
            super.enter();
        }
        /**
         * 处理消息方法，在状态机中收到消息后执行
         * @param msg 消息对象
         * @return 消息是否已处理
         */
        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"ReconnectionState message: " + msg.what);

            // 检查状态机是否处于退出状态
            if(exitMsgId > 0){
                deferMessage(msg);
                logger.d(LOG_TAG, "ReconnectionState _exitMsgID:" + exitMsgId);
                return true;
            }

            // Only AgentReconnect (go to FinalState, which queries again) or Finish (go to idle)
            // moves the run on; any other action is logged and swallowed.
            if(msg.what == MSG_ACTION) {
                // 处理代理重连操作
                if(msg.obj == LeaActionEnum.AgentReconnect) { // 代理重连
                    exitMsgId = EXIT_AGENT_RECONNECT;
                    transitionTo(finalState);
                }else
                // 处理完成操作
                if(msg.obj == LeaActionEnum.Finish) { // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "ReconnectionState msg HANDLED");
            return true;
        }

    }

    /**
     * 代理提交状态*/
    class AgentCommitState extends BaseState {
        // 代理是否断开连接的标志。
        private boolean agentDisconnected = false;
        // 对等方是否断开连接的标志。
        private boolean partnerDisconnected = false;

        public AgentCommitState(){
            super();
            stateName = "AgentCommitState";
        }

        @Override
        public final void enter() {
            super.enter();
            // Both flags are cleared on every entry; otherwise a disconnect recorded in an earlier
            // run would count toward this one at once.
            agentDisconnected = false;
            partnerDisconnected = false;
            // In TWS mode the host was left on the partner by PartnerQueryState, so it is switched
            // back to the agent and isPartnerFota is cleared. Both modes then start the ping
            // timer.
            if(isTws) {
                // 切换到代理主机
                fotaManager.switchHost(AgentPartnerEnum.AGENT);
                fotaManager.isPartnerFota = false;
                fotaManager.startPingTimerTask();
            }else{

                fotaManager.startPingTimerTask();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"AgentCommitState message: " + msg.what + ", obj: " + msg.obj);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "AgentCommitState _exitMsgID:" + exitMsgId);
                return true;
            }

            // The flags accumulate across messages, so in TWS mode the agent and partner
            // disconnects may arrive in either order.
            if(msg.what == MSG_ACTION){
                if(msg.obj == LeaActionEnum.AgentDisconnect) { // 代理断开
                    agentDisconnected = true;
                }else if(msg.obj == LeaActionEnum.PartnerDisconnect){ // 对等体断开
                    partnerDisconnected = true;
                }
            }

            // The check runs for every message, markers included. Worked cases: TWS with
            // PartnerDisconnect then AgentDisconnect moves on at the second message. A TWS resume
            // moves on at the first AgentDisconnect, as does single mode. A PartnerDisconnect
            // alone in single mode never does.
            if((isTws && agentDisconnected && partnerDisconnected) // tws代理和伙伴都断开连接
                    || (isTws && isTwsResume && agentDisconnected) // tws续传且代理断开连接
                    || (!isTws && agentDisconnected)) {
                exitMsgId = EXIT_AGENT_COMMIT;
                transitionTo(reconnectionState);
            }

            if(msg.what == MSG_ACTION) {
                if(msg.obj == LeaActionEnum.Finish) { // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "AgentCommitState msg HANDLED");
            return true;
        }
    }

    /**
     * 对等体FOTA状态*/
    class PartnerFotaState extends BaseState {
        public PartnerFotaState(){
            super();
            stateName = "PartnerFotaState";
        }

        @Override
        public final void enter() {
            super.enter();


            // 先设为低功耗，再设为平衡连接优先级
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

            // The manager is told the upgrade targets the partner before the transfer starts. The
            // partner is upgraded with the single-device routine on the host that
            // PartnerQueryState switched to.
            fotaManager.isPartnerFota = true;
            fotaManager.startSingleFotaExt();
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"PartnerFotaState message: " + msg.what);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "PartnerFotaState _exitMsgID:" + exitMsgId);
                return true;
            }

            // PartnerFota means the partner upgrade step is done, so the run moves on to the agent
            // commit.
            if(msg.what == MSG_ACTION){
                if(msg.obj == LeaActionEnum.PartnerFota){ // 对等体FOTA
                    exitMsgId = EXIT_PARTNER_FOTA;
                    transitionTo(agentCommitState);
                }else
                if(msg.obj == LeaActionEnum.Finish){ // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "PartnerFotaState msg HANDLED");
            return true;
        }
    }

    /**
     * 对等体查询状态*/
    class PartnerQueryState extends BaseState {
        public PartnerQueryState(){
            super();
            stateName = "PartnerQueryState";
        }

        @Override
        public final void enter() {
            super.enter();

            // 切换到对等体主机
            fotaManager.switchHost(AgentPartnerEnum.PARTNER);

            // 先设为低功耗，再设为平衡连接优先级
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

            // Even in TWS mode the partner is queried as a single device; its PartnerQuery action
            // then leads to PartnerFotaState.
            fotaManager.querySingleFotaInfo();
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"PartnerQueryState message: " + msg.what);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "PartnerQueryState _exitMsgID:" + exitMsgId);
                return true;
            }

            if(msg.what == MSG_ACTION){
                if(msg.obj == LeaActionEnum.PartnerQuery){ // 对等体查询状态
                    exitMsgId = EXIT_PARTNER_QUERY;
                    transitionTo(partnerFotaState);
                }else
                if(msg.obj == LeaActionEnum.Finish){ // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "PartnerQueryState msg HANDLED");
            return true;
        }

    }

    /**
     * 连接对等体状态*/
    class ConnectLeaPartnerState extends BaseState {
        public ConnectLeaPartnerState(){
            super();
            stateName = "ConnectLeaPartnerState";
        }

        @Override
        public final void enter() {
            super.enter();
            fotaManager.connectLeaPartnerDevice();; // 执行对等体连接操作
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"ConnectLeaPartnerState message: " + msg.what);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "ConnectLeaPartnerState _exitMsgID:" + exitMsgId);
                return true;
            }

            if(msg.what == MSG_ACTION){
                // Once the partner is connected, the run goes on to query it; other actions except
                // Finish are ignored while the connection is pending.
                if(msg.obj == LeaActionEnum.PartnerConnect){ // 对等体连接
                    exitMsgId = EXIT_PARTNER_QUERY;
                    transitionTo(partnerQueryState);
                }else
                if(msg.obj == LeaActionEnum.Finish){ // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "ConnectLeaPartnerState msg HANDLED");
            return true;
        }

    }

    /**
     * 代理FOTA状态*/
    class AgentFotaState extends BaseState {
        public AgentFotaState(){
            super();
            stateName = "AgentFotaState";
        }

        @Override
        public final void enter() {
            super.enter();

            // 先设为低功耗，再设为平衡连接优先级
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

            // isPartnerFota is cleared before the transfer starts, so the manager treats the
            // upgrade as the agent's. TWS starts the dual routine and single mode the single one.
            fotaManager.isPartnerFota = false;
            if(isTws) {
                fotaManager.startDualFotaExt();
            }else{
                fotaManager.startSingleFotaExt();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"AgentFotaState message: " + msg.what);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "AgentFotaState _exitMsgID:" + exitMsgId);
                return true;
            }

            if(msg.what == MSG_ACTION){
                if(msg.obj == LeaActionEnum.AgentFota){ // 代理FOTA

                        // When the agent step is done, TWS continues to the partner (connect,
                        // query, upgrade), while single mode goes straight to commit.
                        if(isTws){ // 是tws
                            exitMsgId = EXIT_AGENT_FOTA;
                            transitionTo(connectLeaPartnerState);
                        }else{ // 不是tws
                            exitMsgId = EXIT_PARTNER_FOTA;
                            transitionTo(agentCommitState);;
                        }
                }else
                if(msg.obj == LeaActionEnum.PartnerFota){ // 对等体FOTA
                    // A PartnerFota action received while the agent is being upgraded marks the
                    // run as a resume. AgentCommitState then moves on after the agent disconnect
                    // alone, without waiting for the partner.
                    logger.d(LOG_TAG,"mIsTwsResume:" + isTwsResume);
                    isTwsResume = true;
                    exitMsgId = EXIT_PARTNER_FOTA;
                    transitionTo(agentCommitState);
                }else
                if(msg.obj == LeaActionEnum.Finish){ // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "AgentFotaState msg HANDLED");
            return true;
        }
    }

    /**
     * 代理查询状态*/
    class AgentQueryState extends BaseState {
        public AgentQueryState(){
            super();
            stateName = "AgentQueryState";
        }

        @Override
        public final void enter() {
            super.enter();
            // 先设为低功耗，再设为平衡连接优先级
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            ((GattPhysicalLink)fotaManager.getHost().getPhysical()).setConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);

            if (isTws) { // 是tws
                fotaManager.queryDualFotaInfo();
            } else { // 不是tws
                fotaManager.querySingleFotaInfo();
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"AgentQueryState message: " + msg.what);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "AgentQueryState _exitMsgID:" + exitMsgId);
                return true;
            }

            if(msg.what == MSG_ACTION){
                // AgentQuery leads to the agent upgrade. An AgentFota action here skips that
                // upgrade: in TWS it goes directly to connecting the partner, and in single mode
                // it is ignored and the state keeps waiting.
                if(msg.obj == LeaActionEnum.AgentQuery){ // 代理查询状态
                    exitMsgId = EXIT_AGENT_QUERY;
                    transitionTo(agentFotaState);
                }else
                if(msg.obj == LeaActionEnum.AgentFota){ // 代理FOTA
                    if(isTws){
                        exitMsgId = EXIT_AGENT_FOTA;
                        transitionTo(connectLeaPartnerState);
                    }
                }else
                if(msg.obj == LeaActionEnum.Finish){ // FOTA完成
                    exitMsgId = EXIT_NONE;
                    transitionTo(idleState);
                }
            }

            logger.d(LOG_TAG, "AgentQueryState msg HANDLED");
            return true;
        }

    }

    /**
     * 空闲状态*/
    class IdleState extends BaseState {
        public IdleState(){
            super();
            stateName = "IdleState";
        }

        @Override
        public final void enter() {
            super.enter();
            // The partner states leave the host on the partner, so each TWS return to idle points
            // the host back at the agent for the next run.
            if(isTws) {
                // 切换到代理主机
                fotaManager.switchHost(AgentPartnerEnum.AGENT);
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG,"IdleState message: " + msg.what);

            if(exitMsgId > 0){  // 退出状态消息ID
                deferMessage(msg);
                logger.d(LOG_TAG, "IdleState _exitMsgID:" + exitMsgId);
                return true;
            }

            if(msg.what == MSG_ACTION){
                // Initialize is the only action that leaves idle; Finish and every other message
                // are logged and swallowed here.
                if(msg.obj == LeaActionEnum.Initialize){ // 初始化
                    exitMsgId = EXIT_INITIALIZE;
                    transitionTo(agentQueryState);
                }
            }

            logger.d(LOG_TAG, "IdleState msg HANDLED");
            return true;
        }

    }

    /* 基础状态 */
    class BaseState extends State {
        /**
         * Each subclass constructor overwrites this name, and it is used only in log lines.
         */
        protected volatile String stateName = "BaseState";  //当前所处于的状态名
        protected volatile int exitCount = 0;
        /**
         * -1 means no transition has been requested (set on each entry); 0 means a Finish return
         * to idle; 1 to 8 mean another transition is pending, and processMessage defers later
         * messages.
         */
        protected volatile int exitMsgId = -1;  //退出状态的消息Id

        @Override
        public void enter() {
            logger.d(LOG_TAG, "enter " + stateName);
            // Resetting on entry keeps a marker from the previous visit from being deferred or
            // posted again on this visit.
            exitMsgId = -1;
            exitCount = 0;
        }

        @Override
        public final void exit() {
            logger.d(LOG_TAG, "exit " + stateName);
            // A state left while exitMsgId is still -1 posts nothing; any recorded value,
            // including 0, is posted for the next state to see.
            if(exitMsgId >= 0){
                logger.d(LOG_TAG, "sendMessage " + exitMsgId);
                sendMessage(obtainMessage(exitMsgId));
            }
        }

    }

}
