package com.lorvevel.libfota1568.fota.stage;
import com.lorvevel.libfota1568.fota.FotaContext;
public abstract class BaseFotaStage implements ILorvevelFotaStage {
    public BaseFotaStage(FotaContext c) {}
}
