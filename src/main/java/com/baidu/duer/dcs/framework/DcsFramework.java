package com.baidu.duer.dcs.framework;

import android.util.Log;

import com.baidu.duer.dcs.framework.internalapi.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.message.BaseMessage;
import com.baidu.duer.dcs.framework.message.DcsRequestBody;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.http.IInputQueue;
import com.baidu.duer.dcs.http.callback.DcsCallback;
import com.baidu.turbonet.net.UrlRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The framework: device modules by namespace, the link to the service, the sender of events and
 * the dispatch of directives to the modules and the directive listeners.
 */
public class DcsFramework {
    private static final String TAG = "DcsFramework";
    private final DcsClient dcsClient = new DcsClient();
    private final Map<String, BaseDeviceModule> deviceModules = new ConcurrentHashMap<>();
    private final List<IDirectiveReceivedListener> directiveReceivedListeners = new CopyOnWriteArrayList<>();
    private final List<IDcsRequestBodySentListener> requestBodySentListeners = new CopyOnWriteArrayList<>();
    private final Location location = new Location();
    private String debugBotId;

    public final BaseMultiChannelMediaPlayer multiChannelMediaPlayer = new BaseMultiChannelMediaPlayer();
    public final DialogRequestIdHandler dialogRequestIdHandler = new DialogRequestIdHandler();
    public final DcsResponseDispatcher dcsResponseDispatcher = new DcsResponseDispatcher(this);
    public final IMessageSender messageSender = new IMessageSender() {
        @Override
        public void sendEvent(Event event) {
            sendEvent(event, (IResponseListener) null);
        }

        @Override
        public void sendEvent(Event event, IResponseListener responseListener) {
            dcsClient.httpRequest.postEvent(requestBody(event, false), callback(responseListener));
        }

        @Override
        public void sendEvent(Event event, IInputQueue inputQueue, IResponseListener responseListener) {
            dcsClient.httpRequest.postMultipartEvent(requestBody(event, true), inputQueue, callback(responseListener));
        }

        @Override
        public void sentEventWithClientContext(Event inputEvent, IResponseListener listener) {
            dcsClient.httpRequest.postEvent(requestBody(inputEvent, true), callback(listener));
        }

        @Override
        public void sentEventWithClientContext(Event recordStartEvent, IResponseListener listener, String audioInputStreamId) {
            dcsClient.httpRequest.postEvent(requestBody(recordStartEvent, true), callback(listener), audioInputStreamId);
        }

        @Override
        public void startConnect() {
            dcsClient.startConnect();
        }
    };

    private DcsRequestBody requestBody(Event event, boolean withClientContext) {
        DcsRequestBody body = new DcsRequestBody(event);
        if (withClientContext) {
            for (BaseDeviceModule module : deviceModules.values()) {
                BaseMessage context = module.clientContext();
                if (context != null) {
                    body.getClientContext().add(context);
                }
            }
        }
        for (IDcsRequestBodySentListener listener : requestBodySentListeners) {
            listener.onDcsRequestBody(body);
        }
        return body;
    }

    private DcsCallback callback(final IResponseListener listener) {
        return new DcsCallback() {
            @Override
            public void onFailed(UrlRequest request, IOException error) {
                if (listener != null) {
                    listener.onFailed(error.getMessage());
                }
            }
        };
    }

    public DcsClient getDcsClient() {
        return dcsClient;
    }

    public void addDeviceModule(BaseDeviceModule deviceModule) {
        deviceModules.put(deviceModule.getNameSpace(), deviceModule);
    }

    public void setDeviceModule(String nameSpace, BaseDeviceModule deviceModule) {
        deviceModules.put(nameSpace, deviceModule);
    }

    public BaseDeviceModule getDeviceModule(String nameSpace) {
        return deviceModules.get(nameSpace);
    }

    /**
     * The directive listeners hear every directive; the module of its namespace then handles it.
     */
    public void handleDirectiveCore(Directive directive) {
        for (IDirectiveReceivedListener listener : directiveReceivedListeners) {
            listener.onDirective(directive);
        }
        BaseDeviceModule module = directive.header == null ? null : deviceModules.get(directive.header.getNamespace());
        if (module != null) {
            module.handleDirective(directive);
        } else {
            Log.d(TAG, "no module for " + directive);
        }
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        directiveReceivedListeners.add(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        directiveReceivedListeners.remove(listener);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.add(listener);
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        requestBodySentListeners.remove(listener);
    }

    public Location getLocation() {
        return location;
    }

    public void setDebugBotId(String debugBotId) {
        this.debugBotId = debugBotId;
    }

    public void release() {
        for (BaseDeviceModule module : deviceModules.values()) {
            module.release();
        }
        deviceModules.clear();
        directiveReceivedListeners.clear();
        requestBodySentListeners.clear();
        dcsClient.release();
    }
}
