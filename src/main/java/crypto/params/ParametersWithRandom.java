/*
 * Pairs crypto parameters with a Random. When no Random was given, getRandom fetches one from
 * RandomSourceFactory on its first call and returns that same one afterward.
 */
package crypto.params;

import core.lib.util.random.RandomSourceFactory;
import core.security.crypto.CryptoParams;

import java.util.Random;

public class ParametersWithRandom implements CryptoParams {
    
    private        Random random;
    private        CryptoParams parameters;
    
    public ParametersWithRandom( CryptoParams parameters, Random random ) {
        this.parameters = parameters;
        this.random     = random;
    }
    
    public Random getRandom() {
        if( random == null ) { 
            random = RandomSourceFactory.getInstance().getRandom();
        }
        return random;
    }
    
    public CryptoParams getParameters() { return parameters; }
}
