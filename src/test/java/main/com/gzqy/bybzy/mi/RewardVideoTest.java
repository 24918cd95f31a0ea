/*
 * Checks the reports on window.rewardVideoAd.onResult in three cases: a load and then a show; a
 * show after the ad is destroyed, which reports a failure and loads again; and a load while every
 * answer fails.
 */
package main.com.gzqy.bybzy.mi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.xiaomi.ad.mediation.StandIn;

import org.junit.Test;

public class RewardVideoTest extends AdTestBase {
    @Test
    public void loadsThenShowsAndReportsTheRewardOnClose() throws Exception {
        call(ADBase.class, "startRewardVideoActivity");
        assertEquals(asList("2", "5"), results("rewardVideoAd"));

        call(AdActivity.class, "showVideoAd");
        assertEquals(asList("2", "5", "3,true"), results("rewardVideoAd"));
    }

    @Test
    public void showWithNoAdReloadsAndLoadErrorReportsFailure() throws Exception {
        call(ADBase.class, "startRewardVideoActivity");
        call(AdActivity.class, "destroyVideo");
        call(AdActivity.class, "showVideoAd");
        assertEquals(asList("2", "5", "1,-1001", "2", "5"), results("rewardVideoAd"));

        StandIn.failing = true;
        call(AdActivity.class, "loadVideo");
        // Index 5 is the sixth report, the first one after the five listed above.
        assertEquals("1,-1001", results("rewardVideoAd").get(5));
    }
}
