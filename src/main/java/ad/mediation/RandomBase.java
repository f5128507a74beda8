package ad.mediation;

import java.util.Random;

import kotlin.random.RandomKt;

/**
 * Random source that delegates to a platform {@link Random} supplied by subclasses.
 */
public abstract class RandomBase extends kotlin.random.Random {
    /**
     * Returns {@code bitCount} random bits taken from the upper bits of a random int.
     */
    @Override
    public int nextBits(int bitCount) {
        // For bitCount 4 the result is the top four bits shifted down, a value from 0 to 15.
        return RandomKt.takeUpperBits(getRandom().nextInt(), bitCount);
    }

    @Override
    public long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    /**
     * Every method draws from the instance returned here.
     */
    public abstract Random getRandom();
}
