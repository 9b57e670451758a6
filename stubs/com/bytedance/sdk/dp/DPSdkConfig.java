// Stand-in for the content SDK's configuration (com.bytedance.sdk.dp.DPSdkConfig).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle { FONT_NORMAL, FONT_XL }

    public final ArticleDetailListTextStyle fontStyle;

    private DPSdkConfig(ArticleDetailListTextStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public static class Builder {
        private ArticleDetailListTextStyle fontStyle = ArticleDetailListTextStyle.FONT_NORMAL;

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            fontStyle = style;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(fontStyle);
        }
    }
}
