package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandom extends kotlin.random.AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        // Each thread gets its own generator, so no Random instance is shared across threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }

}
