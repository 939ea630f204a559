/*
 * Example: decrypts a Blowfish-encrypted zip with a key and unpacks it into a folder.
 * Arguments: key (text, UTF-8 bytes), encrypted file, folder to unpack into.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import ru.norrotix.BlowfishStreams;
import ru.normevel.io.ZipExtractor;

public class DecryptAndExtract
{
    public static void main(String[] args) throws Exception
    {
        InputStream in = BlowfishStreams.decryptStream(new FileInputStream(args[1]), 
            args[0].getBytes(StandardCharsets.UTF_8));
        boolean extracted = ZipExtractor.extract(in, new File(args[2]), null, true);
        System.out.println("extracted into " + args[2] + ": " + extracted);
    }
}
