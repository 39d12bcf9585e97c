package core.security.crypto;

import java.util.Random;

/**
 * The random source and strength, in bits, for generating keys.
 */
public class KeyGenerationBase {
    
    private Random random;
    private int    strength;
    
    /**
     * Both values are kept as given; the strength is not checked.
     */
    public KeyGenerationBase( Random random, int strength ) {
        this.random   = random;
        this.strength = strength;
    }
    
    public Random getRandom() { return random; }
    
    public int getStrength() { return strength; }
}
