package challenge;

import java.util.Random;

/** The trial status that showTrialStatus posts: its message code, whole days left and a random source. */
public final class Challenge {
    public String code;
    public int number;
    public Random random;
}
