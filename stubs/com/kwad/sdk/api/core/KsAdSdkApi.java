/* Stand-in for the ad SDK's marker of the methods it calls. */
package com.kwad.sdk.api.core;

public @interface KsAdSdkApi {
}
