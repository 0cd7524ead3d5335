// Stand-in for the ad SDK's AdSlot (ad request parameters).
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String mCodeId;

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {

        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        // The placeholder ad fills its container, so the sizes are not kept
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
