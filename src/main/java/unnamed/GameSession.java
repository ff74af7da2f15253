/*
 * Immutable Session that holds a player name, a UUID string and an access token. Both getId and
 * toGameProfile parse the id from the UUID string on each call.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import dev.xdark.clientapi.game.Session;

import java.util.UUID;

public final class GameSession implements Session {

  private final String name;
  private final String uuidString;
  private final String accessToken;

  public GameSession(String name, String uuidString, String accessToken) {
    this.name = name;
    this.uuidString = uuidString;
    this.accessToken = accessToken;
  }

  public String getUuidString() {
    return uuidString;
  }

  public String getUsername() {
    return name;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public GameProfile toGameProfile() {
    return new GameProfile(parseUuid(), getUsername());
  }

  private UUID parseUuid() {
    UUID uuid;
    try {
      // Any string that UUIDTypeAdapter rejects with IllegalArgumentException falls back to a
      // random UUID instead of failing.
      uuid = UUIDTypeAdapter.fromString(getUuidString());
    } catch (IllegalArgumentException e) {
      uuid = UUID.randomUUID();
    }
    return uuid;
  }

  @Override
  public UUID getId() {
    return parseUuid();
  }

  @Override
  public String getName() {
    return name;
  }
}
