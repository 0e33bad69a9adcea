/*
 * Generic server reply holding a success flag, status code, message and typed payload.
 */
package eu.zalvania.almedalenjustnu.RestApi;

public class ApiResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T payload;

    @Override
    public String toString(){
        return String
                .format(
                        "%d %s: %s",
                        code,
                        message,
                        payload == null ? "null" : payload.toString()
                );
    }
}
