package core.security.crypto;

/**
 * Marks the parameters handed to the library's cryptographic engines.
 */
public interface CryptoParams {
}
