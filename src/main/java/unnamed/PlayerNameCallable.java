package unnamed;

/**
 * Report detail whose value is GlProgramFunctions.getInfoText(), read at each call.
 */
class PlayerNameCallable implements ReportDetail {

    final GameClient client;

    PlayerNameCallable(GameClient client) {
        this.client = client;
    }

    public String getPlayerName() {
        return GlProgramFunctions.getInfoText();
    }

    @Override
    public Object call() {
        return getPlayerName();
    }
}
