package com.ixvenia.bangla_kobita_samogro.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardAdProviderTest {
    private final List<Boolean> closes = new ArrayList<>();

    @Before
    public void forgetTheSharedProvider() throws Exception {
        // Clears the private static instance so each test's getInstance builds a fresh, unstarted
        // provider.
        Field shared = RewardAdProvider.class.getDeclaredField("mRewardAdProvider");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @Test
    public void startsShowsAndReportsTheClose() {
        RewardAdProvider provider = RewardAdProvider.getInstance();
        assertSame(provider, RewardAdProvider.getInstance());
        assertFalse(provider.isRewardInitited());
        assertFalse(provider.isRewardLoaded());

        provider.start(RuntimeEnvironment.getApplication());
        provider.addListener(closes::add);
        assertTrue(provider.isRewardInitited());
        assertTrue(provider.isRewardLoaded());
        provider.pauseRewardAd();
        provider.resumeRewardAd();
        provider.showRewardAd();
        // One close, reported as not rewarded, because nothing called onRewarded.
        assertEquals(Arrays.asList(false), closes);
        assertTrue(provider.isRewardLoaded());

        provider.destroyRewardAd();
        assertFalse(provider.isRewardLoaded());
    }

    @Test
    public void theListenerHearsWhetherThatShowingWasRewarded() {
        RewardAdProvider provider = RewardAdProvider.getInstance();
        provider.start(RuntimeEnvironment.getApplication());
        provider.addListener(closes::add);
        // Grants a reward before the first showing. The first close then reports true and the
        // second false, so the flag is expected to cover a single showing.
        provider.onRewarded(null);
        provider.showRewardAd();
        provider.showRewardAd();
        assertEquals(Arrays.asList(true, false), closes);
        assertTrue(provider.isRewardLoaded());
    }
}
