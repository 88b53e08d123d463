/*
 * Pairs a MediaLoadTask with an integer action code and renders both as text.
 */
package media.preload;

import com.bytedance.vcloud.preload.MediaLoadTask;

import text.StringHelper;

public final class MediaLoadAction {

    public MediaLoadTask task = null;
    public int action = 0;

    public MediaLoadAction(MediaLoadTask task, int action) {
        this.task = task;
        this.action = action;
    }

    @Override
    public final String toString() {
        // The task line is left out when task is null; the header is always written, and the
        // action is passed to StringHelper.appendAndBuild.
        StringBuilder builder = new StringBuilder();
        builder.append("\n MediaLoadAction: \n");
        if (this.task != null) {
            builder.append("mTask: ");
            builder.append(this.task.toString());
            builder.append("\n");
        }

        return StringHelper.appendAndBuild(builder.append("mAction: "), this.action, "\n");
    }
}
