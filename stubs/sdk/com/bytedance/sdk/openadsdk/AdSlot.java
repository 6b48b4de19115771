// Stand-in for the Pangle (CSJ) ad SDK's com.bytedance.sdk.openadsdk.AdSlot: what an ad request
// asks for.
package com.bytedance.sdk.openadsdk;

/** One ad request: the code id of the ad slot and the sizes the app accepts. */
public class AdSlot {
    public String codeId;
    public float expressViewWidth;
    public float expressViewHeight;
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;

    /** Builds an AdSlot. */
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
