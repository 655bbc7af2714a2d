/*
 * Message builder that starts from the default HolderBMessage; the private constructor always
 * throws, so only the public one creates instances.
 */
package unnamed;

public final class DelegatingHolderB extends MessageBuilder {
   private DelegatingHolderB() {
      super((HolderBMessage)null);
      throw null;
   }

   public DelegatingHolderB(HolderBAccess access) {
      super(HolderBMessage.defaultInstance());
   }
}
