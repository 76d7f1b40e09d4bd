// Stand-in for Google sign-in's helper; only its logger is read.
package signin;

import logging.Logger;

public final class SignInClientHelper {
    public static final Logger logger = new Logger();
}
