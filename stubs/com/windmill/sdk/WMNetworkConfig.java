// Stand-in for the WindMill SDK's network list (com.windmill.sdk.WMNetworkConfig).
package com.windmill.sdk;

import java.util.ArrayList;
import java.util.List;

public class WMNetworkConfig {
    final List<WMAdnInitConfig> initConfigs = new ArrayList<>();

    public static class Builder {
        private final WMNetworkConfig config = new WMNetworkConfig();

        public Builder addInitConfig(WMAdnInitConfig initConfig) {
            config.initConfigs.add(initConfig);
            return this;
        }

        public WMNetworkConfig build() {
            return config;
        }
    }
}
