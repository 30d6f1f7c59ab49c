package com.zaldevio.sdk.gaia;

import com.zaldevio.sdk.gaia.father.GaiaManager;

/**
 * The SDK's GAIA service, the GaiaManager that FiilManager builds by reflection and holds as
 * sdkService.
 */
public class GaiaSdkService extends GaiaManager {

    private GaiaSdkService() {
        super();
    }
}
