/* Stand-in for the StartApp ad SDK's Ad: the ad that a listener is told of. */
package com.startapp.sdk.adsbase;

public class Ad {
}
