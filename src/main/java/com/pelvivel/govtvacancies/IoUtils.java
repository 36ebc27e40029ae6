/*
 * Copies one stream into another in chunks of up to 1024 bytes until the input reports end of
 * stream.
 */
package com.pelvivel.govtvacancies;

import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils
{

    public IoUtils()
    {
    }

    public static void copyStream(InputStream input, OutputStream output)
    {
        // Any exception ends the copy without being passed on, and neither stream is closed here,
        // so the caller owns both.
        try
        {
            byte buffer[] = new byte[1024];
            while (true)
            {
                int read = input.read(buffer, 0, 1024);
                if (read == -1)
                    return;
                output.write(buffer, 0, read);
            }
        }
        catch (Exception exception)
        {
        }
    }
}
