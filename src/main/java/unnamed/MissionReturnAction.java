/*
 * Action that calls goBack on the game instance; its constructor argument is unused.
 */
package unnamed;

final class MissionReturnAction implements Action
{
    MissionReturnAction(final MissionScreen missionScreen) {
    }
    
    public final void execute() {
        Game.instance.goBack();
    }
}
