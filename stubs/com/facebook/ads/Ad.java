// Stand-in for Facebook Audience Network (an ad service whose SDK cannot run here).
package com.facebook.ads;

public interface Ad {
}
