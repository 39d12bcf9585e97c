package core.lib.util.random;

import java.security.SecureRandom;

/**
 * Hands out the library's source of secure random numbers.
 * 
 */
public class RandomSourceFactory {

    private static final RandomSourceFactory instance = new RandomSourceFactory();

    /**
     * One SecureRandom, shared by every caller of getRandom.
     */
    private final SecureRandom random = new SecureRandom();

    public static RandomSourceFactory getInstance() {
        return instance;
    }

    public SecureRandom getRandom() {
        return random;
    }
}
