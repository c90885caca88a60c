// Stand-in for the ad SDK's campaign: an ad that was clicked.
package com.mbridge.msdk.out;

public class Campaign {
}
