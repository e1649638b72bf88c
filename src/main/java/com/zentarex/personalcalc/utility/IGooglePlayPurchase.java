/*
 * Callbacks that GooglePlayPurchase calls on each registered listener when its product is bought
 * or already owned.
 */
package com.zentarex.personalcalc.utility;

public interface IGooglePlayPurchase {

    void boughtProduct();

    void productAlreadyOwned();
}
