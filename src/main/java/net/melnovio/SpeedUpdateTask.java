/*
 * Timer tick that calls getAverageSpeed on the predictor's manager; it is scheduled only once that
 * manager is non-null.
 */
package net.melnovio;

import java.util.TimerTask;

public final class SpeedUpdateTask extends TimerTask {
    public final SpeedPredictorImpl predictor;

    public SpeedUpdateTask(SpeedPredictorImpl predictor) {
        super();
        this.predictor = predictor;
    }

    @Override
    public final void run() {
        this.predictor.speedManager.getAverageSpeed();
    }
}
