package crypto.params;

import core.data.util.random.RandomSourceFactory;
import core.security.crypto.CryptoParams;

import java.util.Random;

public class ParametersWithRandom implements CryptoParams {
    
    private        Random random;
    private        CryptoParams parameters;
    
    public Random getRandom() {
        if( random == null ) { 
            random = RandomSourceFactory.getInstance().getRandom();
        }
        return random;
    }
    
    public CryptoParams getParameters() { return parameters; }
}
