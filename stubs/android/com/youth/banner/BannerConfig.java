// Stand-in for the youth Banner library (com.youth.banner): the indicator styles the app names.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
