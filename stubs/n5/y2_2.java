/* Stand-in for Firebase Crashlytics' settings provider (not served). */
package n5;

public class y2_2 {
}
