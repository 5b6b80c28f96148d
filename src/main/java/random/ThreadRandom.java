/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadRandom extends kotlin.random.AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        return ThreadLocalRandom.current();
    }

}
