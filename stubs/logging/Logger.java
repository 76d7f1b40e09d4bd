// Stand-in for Play services' logger; the sign-in code only takes hold of it.
package logging;

public final class Logger {
}
