package com.lorvevel.libfota1568.fota.stage;
public interface ILorvevelFotaStage {
    enum SKIP_TYPE { None, All_stages, Compare_stages, Erase_stages, Program_stages, CompareErase_stages, Client_Erase_stages, Sinlge_StateUpdate_stages, WritePartnerStateCheckIntegrity_stages }
}
