/*
 * Bundles what a login carries across threads: the session logging in, the callback given the
 * server's GameProfile, and a flag for giving up.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.function.Consumer;

/**
 * State of a connection attempt that the login reports to: whether the player gave up, the session
 * that logs in, and what runs (on the connection's thread) once the server accepts the login.
 */
public class LoginAttempt {
    /**
     * volatile so a cancel set on one thread is seen by the connection's thread without locking.
     */
    volatile boolean aborted;
    final GameSession profile;
    final Consumer<GameProfile> onLogin;

    public LoginAttempt(GameSession profile, Consumer<GameProfile> onLogin) {
        this.profile = profile;
        this.onLogin = onLogin;
    }
}
