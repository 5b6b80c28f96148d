/*
 * Returns a uniform integer in [0, n) from SecureRandom, with 0 for any non-positive n instead of
 * an exception.
 */
package app.util;

import java.security.SecureRandom;

public class RandomHelper {

    /**
     * 返回一个规定范围的随机数
     *
     * @param n 范围
     */
    public static int nextRandomInt(int n) {
        if (n <= 0) {
            return 0;
        }

        return new SecureRandom().nextInt(n);
    }

}
