import com.qualara.ac.output.publicapi.StatsJsonGeneratorInput;
import com.qualara.ac.output.rf.RFStatsJsonGenerator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

/** Prints the stats JSON of a random trees model: RunRF PMML-file StatXML-file widget-name... */
public class RunRF {
  public static void main(String[] args) throws Exception {
    // args[0] is read as the PMML file and args[1] as the StatXML file; the client locale is the
    // JVM's default language, such as "en".
    StatsJsonGeneratorInput input = new StatsJsonGeneratorInput(Files.readString(Path.of(args[0])),
        Files.readString(Path.of(args[1])), Locale.getDefault().getLanguage());
    // Every argument after the two files names a widget.
    System.out.println(new RFStatsJsonGenerator(input)
        .generateStatsJson(Arrays.asList(args).subList(2, args.length)));
  }
}
