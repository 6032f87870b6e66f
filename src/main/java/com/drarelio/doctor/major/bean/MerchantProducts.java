/*
 * Pairs a merchant product id with a quantity and a scramble flag.
 */
package com.drarelio.doctor.major.bean;

public class MerchantProducts {
    private String merchantProductId;
    /**
     * The quantity is a String, not a number. It must be parsed before any arithmetic, and that
     * fails on null or non-digit text.
     */
    private String number;

    public String getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Defaults to false until setScramble is called.
     */
    private boolean scramble;

    public boolean isScramble() {
        return scramble;
    }

    public void setScramble(boolean scramble) {
        this.scramble = scramble;
    }
}
