// Stand-in for the ad mediation SDK's reward, handed over when a reward video plays to its end.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
