package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import za.j_2;

public final class ThreadRandom extends bb.a_2 {

    @Override
    public Random c() {
        // Each thread gets its own generator, so no Random instance is shared across threads.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        j_2.e(random, "current()");
        return random;
    }

}
