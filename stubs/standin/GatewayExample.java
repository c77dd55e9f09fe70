// Stand-in for the gateway host: loads the driver on the container stand-in and runs each of its jobs.
package standin;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.LogHandler;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import root.x0008x0001_carrier_container;

/**
 * Calls inquire, get_configuration, then set_configuration and a second read only when settings
 * are given, and finally exec, passing null as the parent gateway and as exec's command and
 * parameter.
 */
public class GatewayExample {
    // Arguments: the container's properties file, then any number of N=VALUE for configuration record N.
    public static void main(String[] args) throws IOException {
        x0008x0001_carrier_container driver=new x0008x0001_carrier_container(new LogHandler(),0);
        driver.init(null,new ContainerStandIn(args[0]),new HashMap<>());

        HashMap<Integer, Object> measures=new HashMap<>();
        System.out.println("inquire: "+driver.inquire(measures,new HashMap<>()));
        for(Map.Entry<Integer, Object> measure:measures.entrySet())
            System.out.printf("  %08x %s%n",measure.getKey(),measure.getValue());

        HashMap<Integer, ConfigurationRecord> records=new HashMap<>();
        System.out.println("get_configuration: "+driver.get_configuration(records,false));
        print_records(records);
        if(args.length>1)
        {
            for(int i=1;i<args.length;i++)
            {
                String[] setting=args[i].split("=",2);
                ConfigurationRecord record=records.get(Integer.valueOf(setting[0]));
                if(null==record || !record.set_value(setting[1]))
                    System.out.println("refused, no such record or no match for its pattern: "+args[i]);
            }
            System.out.println("set_configuration: "+driver.set_configuration(records,false));
            records.clear();
            System.out.println("get_configuration: "+driver.get_configuration(records,false));
            print_records(records);
        }

        System.out.println("exec: "+driver.exec(null,0,null));
    }

    private static void print_records(HashMap<Integer, ConfigurationRecord> l_records) {
        for(ConfigurationRecord record:l_records.values())
            System.out.println("  "+record);
    }
}
