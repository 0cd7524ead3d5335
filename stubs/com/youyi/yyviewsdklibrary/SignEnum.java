// Stand-in for the maker's view library: the signing certificates the app may carry.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    // No real certificate is known here, so the check refuses.
    cyvidor(null);

    private final String mSha1;

    SignEnum(String sha1) {
        mSha1 = sha1;
    }

    public String getSha1() {
        return mSha1;
    }
}
