package shield;

/**
 * What the anti-fraud SDK's fingerprint use case hands back when it reports a blocked user
 * (ShieldFingerprintUseCase.notifyBlocked); the code here calls nothing on it.
 */
public interface BlockHandler {
}
