/* Stand-in for the ad SDK's play settings of a reward video. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
