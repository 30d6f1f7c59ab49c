// Stand-in for the fd.aliiot IoT SDK's com.fd.aliiot.core.entity.ExtraParams (vendor SDK, not
// served): extra fields of a file upload.
package com.fd.aliiot.core.entity;

public class ExtraParams {

    private String ossOwnerType;
    private String serviceId;

    public void setOssOwnerType(String ossOwnerType) {
        this.ossOwnerType = ossOwnerType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
