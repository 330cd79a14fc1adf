/*
 * Stand-in for the Play Store billing service (not available here). Nothing can be bought: a
 * purchase always answers that it is not available, and the app stays unpaid. Only a test's own
 * call to setPurchasedForTest marks the premium purchase as owned.
 */
package billing;

public final class PlayBilling {
    private static boolean purchased;

    private PlayBilling() {
    }

    public static boolean isPurchased() {
        return purchased;
    }

    /** Returns whether the purchase went through; without a store it never does. */
    public static boolean purchase() {
        return false;
    }

    public static void setPurchasedForTest(boolean owned) {
        purchased = owned;
    }
}
