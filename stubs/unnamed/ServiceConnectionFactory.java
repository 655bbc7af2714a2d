// Plain stand-in for a Play Billing internal (client constructor argument), not rebuilt.
package unnamed;

public interface ServiceConnectionFactory {
}
