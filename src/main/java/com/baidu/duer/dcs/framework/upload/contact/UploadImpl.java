package com.baidu.duer.dcs.framework.upload.contact;

/**
 * 联系人上传
 */
public class UploadImpl implements IUpload {
}
