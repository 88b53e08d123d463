/*
 * Plain record for a stored log entry. One constructor fills only id and data, the other fills
 * aid, type, type2, data and createTime, and the remaining fields keep their defaults of 0 or
 * null. toString prints type, type2 and data in quotes, but not aid.
 */
package app.locallog;

public final class LocalLog {

    public long id;
    public String data;
    public String aid;
    public String type;
    public String type2;
    public long createTime;

    public LocalLog() {
    }

    public LocalLog(long id, String data) {
        this.id = id;
        this.data = data;
    }

    public LocalLog(String aid, String type, String type2, String data, long createTime) {
        this.aid = aid;
        this.type = type;
        this.type2 = type2;
        this.data = data;
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "LocalLog{" +
                "id=" + id +
                ", aid=" + aid +
                ", type='" + type + '\'' +
                ", type2='" + type2 + '\'' +
                ", data='" + data + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
