/*
 * Action that sends the selected mission's id, together with the value 1, to the server, then
 * shows a waiting message.
 */
package unnamed;

import coreLG.GameEngine;

final class StartMissionAction implements Action
{
    private MissionScreen mission;
    
    StartMissionAction(final MissionScreen mission) {
        this.mission = mission;
    }
    
    public final void execute() {
        MessageSender.getInstance().sendMission((byte)1, (byte)this.mission.selectedMission().id);
        GameEngine.showWaiting(GameText.waiting());
    }
}
