package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import parser.ParserClass;

import prolog.PrologClass;

import view.about.AboutDialog;
import view.constab.ConseqTab;
import view.ext.FormulaDocument;
import view.ext.ObjectAgent;
import view.help.HelpDialog;
import view.logic.FileUtil;
import view.logic.OprUtil;
import view.logic.Properties;
import view.panel.ButtonPanel;
import view.panel.ButtonPanelEvent;
import view.panel.ButtonPanelListener;
import view.priorities.PrioritiesDialog;
import view.tree.TreeDialog;
import view.truthtab.TruthTable;
import view.valuate.ValueDialog;

public class ExtFrame extends javax.swing.JFrame {

    /**
     * These states are set only through setComponentState. Any edit returns the formula to
     * FRM_WRITING.
     */
    private final int FRM_WRITING = 0;
    private final int FRM_CORRECT = 1;
    private final int FRM_INCORRECT = 2;
    
    private final int OPR_CNF = 1;                  // Koniunkcyjna Postac Normalna
    private final int OPR_DNF = 2;                  // Dysjunkcyjna Postac Normalna
    private final int OPR_TAUT = 3;                 // Tautologia
    private final int OPR_TABLE = 4;                // Tablica prawdy
    private final int OPR_VAL = 5;                  // Wartosc wyrazenia
    private final int OPR_KONTRTAUT = 6;            // Kontrtautologia
    /**
     * These operation codes run on the premise list and conclusion rather than on the single
     * formula.
     */
    private final int OPR_CONS = 10;
    private final int OPR_CONSTAB = 11;
    private final int OPR_ERROR = 20;

    private final int TAB_LOG = 0;
    private final int TAB_CON = 1;
    
    static Logger logger = Logger.getLogger(ExtFrame.class.getName());

    /**
     * frmState holds one of the FRM_ constants. It gates which operation buttons are enabled.
     */
    private int frmState;
    private int currOpr;
    private int tabSel;
    /**
     * This is the text as last successfully parsed. prologFormula is its conversion, and dialog
     * operations use one or the other.
     */
    private String javaFormula;
    private String prologFormula;

    private JPopupMenu historyPopupMenu;
    private JList historyList;
    private DefaultListModel historyListModel;

    private DefaultListModel resolvListModel;

    /**
     * The order matters. initComponents creates the widgets, the pane must be registered with
     * ObjectAgent once it exists, Prolog is initialised before any operation can call it, and the
     * custom setup needs the widgets. The first setComponentState call then replaces the
     * placeholder label text.
     */
    public ExtFrame() {
        
        initComponents();
        // This needs inputTextPane, which initComponents creates.
        ObjectAgent.setInputTextPane(inputTextPane);
        PrologClass.initProlog();
        customInitComponents();
        setComponentState(FRM_WRITING);
    }

    /**
     * Realizuje zadana operacje
     * @param opr numer operacji
     */
    private void performOperation(int opr) {

        Document doc = outputTextPane.getDocument();

        // The output is cleared for every operation, including those that only open a dialog.
        outputTextPane.setText("");

        // These operator symbols are only listed in the step 2 header. They do not affect the
        // computation.
        String strOpr = "\u2194 \u2192 + \u2193 |";

        if (opr == OPR_CNF) {
            String[] prlRes = PrologClass.cnf_jpl(prologFormula);
            // Slot 4 holds an error message, and null means success. Slots 0 to 3 are the formula
            // after each step in turn: operator elimination, pushing negation inward,
            // distribution, and simplification.
            if (prlRes[4] == null) {
                DocUtil.writeInfo(doc, "Zamiana formu\u0142y do Koniunkcyjnej Postaci Normalnej (KPN)");
                DocUtil.writeInfo(doc, "\n1. Oryginalna formu\u0142a : ");
                DocUtil.writeFormula(doc, javaFormula);
                DocUtil.writeInfo(doc, "\n2. Eliminacja operator\u00f3w ( "+strOpr+"): ");
                DocUtil.writeFormula(doc, prlRes[0]);
                DocUtil.writeInfo(doc, "\n3. Przeniesienie negacji 'w g\u0142\u0105b' u\u017cywaj\u0105c praw De Morgana : ");
                DocUtil.writeFormula(doc, prlRes[1]);
                DocUtil.writeInfo(doc, "\n4. Zastosowanie praw rozdzielno\u015bci : ");
                DocUtil.writeFormula(doc, prlRes[2]);
                DocUtil.writeInfo(doc, "\n5. Upraszczanie : ");
                // A simplified result of "t" is shown as constant 1 here. The DNF branch shows the
                // same "t" as 0.
                if (prlRes[3] != null && prlRes[3].equals("t")) {
                    DocUtil.insertBlackText("1 (Tautologia)", doc);
                } else {
                    DocUtil.writeFormula(doc, prlRes[3]);
                }
            } else {
                DocUtil.insertRedText(prlRes[4], doc);
            }
        } else if (opr == OPR_DNF) {
            String[] prlRes = PrologClass.dnf_jpl(prologFormula);
            if (prlRes[4] == null) {
                DocUtil.writeInfo(doc, "Zamiana formu\u0142y do Dysjunkcyjnej Postaci Normalnej (DPN)");
                DocUtil.writeInfo(doc, "\n1. Oryginalna formu\u0142a : ");
                DocUtil.writeFormula(doc, javaFormula);
                DocUtil.writeInfo(doc, "\n2. Eliminacja operator\u00f3w ( " + strOpr + "): ");
                DocUtil.writeFormula(doc, prlRes[0]);
                DocUtil.writeInfo(doc, "\n3. Przeniesienie negacji 'w g\u0142\u0105b' u\u017cywaj\u0105c praw De Morgana : ");
                DocUtil.writeFormula(doc, prlRes[1]);
                DocUtil.writeInfo(doc, "\n4. Zastosowanie praw rozdzielno\u015bci : ");
                DocUtil.writeFormula(doc, prlRes[2]);
                DocUtil.writeInfo(doc, "\n5. Upraszczanie : ");
                if (prlRes[3] != null && prlRes[3].equals("t")) {
                    DocUtil.insertBlackText("0 (Kontrtautologia)", doc);
                } else {
                    DocUtil.writeFormula(doc, prlRes[3]);
                }
            } else {
                DocUtil.insertRedText(prlRes[4], doc);
            }
        } else if (opr == OPR_TAUT) {
            // The tautology check reuses the CNF result. It shows slot 2 as the CNF and decides on
            // slot 3 being "t".
            String[] prlRes = PrologClass.cnf_jpl(prologFormula);
            if (prlRes[4] == null) {
                DocUtil.writeInfo(doc, "Sprawdzanie czy formu\u0142a jest tautologi\u0105. ");
                DocUtil.writeInfo(doc, "\n1. Formu\u0142a : ");
                DocUtil.writeFormula(doc, javaFormula);
                DocUtil.writeInfo(doc, "\n2. Formu\u0142a w Koniunkcyjnej Postaci Normalnej (KPN) : ");
                DocUtil.writeFormula(doc, prlRes[2]);
                DocUtil.writeInfo(doc, "\n3. Eliminacja czynnik\u00f3w prawdziwych \n");
                if (prlRes[3] != null && prlRes[3].equals("t")) {
                    DocUtil.insertGreenText("\nFormu\u0142a jest tautologi\u0105", doc);
                } else {
                    DocUtil.writeFormula(doc, prlRes[3]);
                    DocUtil.insertBlackText("\nFormu\u0142a nie jest tautologi\u0105", doc);
                }
            } else {
                DocUtil.insertRedText(prlRes[4], doc);
            }
        } else if (opr == OPR_TABLE) {
            // A new non-modal dialog is created on each click, so several can be open at once.
            TruthTable trTab = new TruthTable(this, false, javaFormula);
            trTab.setVisible(true);
        } else if (opr == OPR_VAL) {
            ValueDialog valDialog = new ValueDialog(this, false, javaFormula);
            valDialog.setVisible(true);
        } else if (opr == OPR_KONTRTAUT) {
            OprUtil.Contrtautology(doc, prologFormula, javaFormula);
        } else if (opr == OPR_CONS) {
            // Resolution reads the premises straight from the list model and the conclusion from
            // the field.
            OprUtil.Cons(doc, resolvListModel, conTextField.getText());
        } else if (opr == OPR_CONSTAB) {
            // The array holds each premise in list order and then the conclusion in the last slot.
            // For example, 2 premises give a length of 3 and frms[2] is the conclusion. The list
            // shows the newest premise first because premises are added at index 0.
            String[] frms = new String[resolvListModel.size()+1];
            for (int i=0;i<resolvListModel.size();i++)
                frms[i] = (String)resolvListModel.get(i);
            frms[frms.length-1] = conTextField.getText();
            ConseqTab conseqTabDialog = new ConseqTab(this, false, frms);
            conseqTabDialog.setVisible(true);
        } else if (opr == OPR_ERROR) {
            DocUtil.insertRedText(ParserClass.errMessage, outputTextPane.getDocument());
        }
    }

    /**
     * Ustawia zachowanie okna w zaleznosci od stanu (poprawna/niepoprawna formula itd.)
     * @param state stan
     */
    private void setComponentState(int state) {

        if (state == FRM_WRITING) {
            statusLabel.setIcon(new ImageIcon(getClass().getResource("/img/pencil.png")));
            statusLabel.setText("Wprowadzanie formu\u0142y");
            cnfButton.setEnabled(false);
            dnfButton.setEnabled(false);
            tautologyButton.setEnabled(false);
            conTautButton.setEnabled(false);
            truthTable.setEnabled(false);
            valuateButton.setEnabled(false);
            treeButton.setEnabled(false);
            inputTextPane.setBackground(new Color(255,255,255));
            ObjectAgent.setColorize(true);
        } else if (state == FRM_CORRECT) {
            statusLabel.setIcon(new ImageIcon(getClass().getResource("/img/ok.png")));
            statusLabel.setText("Formu\u0142a poprawna");
            cnfButton.setEnabled(true);
            dnfButton.setEnabled(true);
            tautologyButton.setEnabled(true);
            conTautButton.setEnabled(true);
            truthTable.setEnabled(true);
            valuateButton.setEnabled(true);
            treeButton.setEnabled(true);
            inputTextPane.setBackground(new Color(204,255,255));
        } else if (state == FRM_INCORRECT) {
            statusLabel.setIcon(new ImageIcon(getClass().getResource("/img/no.png")));
            statusLabel.setText("Formu\u0142a niepoprawna");
            cnfButton.setEnabled(false);
            dnfButton.setEnabled(false);
            tautologyButton.setEnabled(false);
            conTautButton.setEnabled(false);
            truthTable.setEnabled(false);
            valuateButton.setEnabled(false);
            treeButton.setEnabled(false);
            inputTextPane.setBackground(new Color(255,204,205));
            ObjectAgent.setColorize(false);
            DocUtil.selectError(inputTextPane.getDocument(), ParserClass.errCol);
            // errCol is treated as 1-based. For example, errCol 3 puts the caret at offset 2. It
            // must be at least 1, or the caret position would be negative.
            inputTextPane.setCaretPosition(ParserClass.errCol - 1);
            ObjectAgent.setErrorPos(ParserClass.errCol);
            inputTextPane.requestFocus();
        }
        // The consequence tab buttons are re-evaluated on every state change, including calls that
        // only refresh after the premise list or conclusion changed.
        setConseqCompState(state);
    }

    /**
     * vis starts false, so any tab other than TAB_LOG shows the consequence controls. The two sets
     * of controls are always shown one set at a time.
     */
    private void setVisibility(int tab) {
        boolean vis = false;
        if (tab == TAB_LOG)
            vis = true;
        else if (tab == TAB_CON)
            vis = false;
        cnfButton.setVisible(vis);
        dnfButton.setVisible(vis);
        tautologyButton.setVisible(vis);
        conTautButton.setVisible(vis);
        truthTable.setVisible(vis);
        valuateButton.setVisible(vis);
        treeButton.setVisible(vis);
        resolvPanel.setVisible(!vis);
        consButton.setVisible(!vis);
        conseqTab.setVisible(!vis);
    }

    /**
     * The add buttons follow the formula state. Only a confirmed formula can become a premise or
     * the conclusion.
     */
    private void setConseqCompState(int state) {
        if (state == FRM_WRITING) {
            addConButton.setEnabled(false);
            addPermButton.setEnabled(false);
        } else if (state == FRM_CORRECT) {
            addConButton.setEnabled(true);
            addPermButton.setEnabled(true);
        } else if (state == FRM_INCORRECT) {
            addConButton.setEnabled(false);
            addPermButton.setEnabled(false);
        }

        // The null check is needed: adding the first tab during initComponents selects it and
        // fires the tab change listener, which reaches this method before customInitComponents has
        // created resolvListModel.
        if (resolvListModel != null && !resolvListModel.isEmpty())
            delPermButton.setEnabled(true);
        else
            delPermButton.setEnabled(false);

        // Resolution and the consequence table need at least one premise and a non-empty
        // conclusion.
        if (resolvListModel != null && !resolvListModel.isEmpty() && conTextField.getText() != null && conTextField.getText().length() != 0) {
            consButton.setEnabled(true);
            conseqTab.setEnabled(true);
        } else {
            consButton.setEnabled(false);
            conseqTab.setEnabled(false);
        }
    }

    private void customInitComponents() {

        setIconImage(new ImageIcon(getClass().getResource("/img/logo3.png")).getImage());
        
        // The formula document replaces the default one after initComponents. The key and input
        // method listeners are on the pane, so they survive the swap.
        FormulaDocument doc = new FormulaDocument();
        inputTextPane.setDocument(doc);
        
        buttonPanel1.addButtonPanelEventListener(new ButtonPanelListener() {

            @Override
            public void buttonPressed(ButtonPanelEvent evt) {
                try {
                    logger.info(""+evt.getTag());
                    int pos = inputTextPane.getCaretPosition();
                    // A negative caret position is clamped to 0 so that the insert goes at the
                    // start.
                    if (pos < 0) pos = 0;
                    
                    inputTextPane.getStyledDocument().insertString(pos, evt.getTag(), DocUtil.OTHER);
                    // Inserting through the document does not fire keyPressed, so the reset to
                    // FRM_WRITING is done here. Otherwise the buttons would stay enabled for an
                    // unconfirmed formula.
                    if (frmState != FRM_WRITING) {
                        frmState = FRM_WRITING;
                        setComponentState(frmState);
                    }
                } catch (BadLocationException ex) {
                    Logger.getLogger(ExtFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        
        // The history list lives inside a popup menu rather than in the layout.
        historyListModel = new DefaultListModel();
        historyList = new JList(historyListModel);
        historyList.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                historyListKeyPressed(e);
            }
        });
        historyList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                historyListMouseClicked(e);
            }
        });
        historyPopupMenu = new JPopupMenu();
        historyPopupMenu.add(historyList);
        
        // This relies on the input tab being index 0, which holds because initComponents adds it
        // first.
        tabbedPane.setTitleAt(TAB_LOG, "Funktory i formu\u0142y");
        // This tab has no component of its own. Switching to it is handled by setVisibility.
        tabbedPane.addTab("Konsekwencje logiczne", null);

        resolvListModel = new DefaultListModel();
        resolvList.setModel(resolvListModel);
        
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                        "HTML files (*.html)", "html");
        fc.addChoosableFileFilter(filter);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        buttonPanel1 = new ButtonPanel();
        confirmButton = new JButton();
        clearButton = new JButton();
        statusLabel = new JLabel();
        historyButton = new JButton();
        jLabel1 = new JLabel();
        tabbedPane = new JTabbedPane();
        inputPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        inputTextPane = new JTextPane();
        resolvPanel = new JPanel();
        jScrollPane3 = new JScrollPane();
        resolvList = new JList();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        conTextField = new JTextField();
        addPermButton = new JButton();
        addConButton = new JButton();
        delPermButton = new JButton();
        jToolBar1 = new JToolBar();
        jSeparator1 = new JToolBar.Separator();
        saveButton = new JButton();
        prioritiesButton = new JButton();
        aboutButton = new JButton();
        helpButton = new JButton();
        jPanel2 = new JPanel();
        jScrollPane2 = new JScrollPane();
        outputTextPane = new JTextPane();
        jPanel3 = new JPanel();
        cnfButton = new JButton();
        dnfButton = new JButton();
        tautologyButton = new JButton();
        conTautButton = new JButton();
        truthTable = new JButton();
        valuateButton = new JButton();
        treeButton = new JButton();
        conseqTab = new JButton();
        consButton = new JButton();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("PropCalcGT");

        confirmButton.setIcon(new ImageIcon(getClass().getResource("/img/apply.png"))); // NOI18N
        confirmButton.setText("Zatwierd\u017a");
        confirmButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                confirmButtonActionPerformed(evt);
            }
        });

        clearButton.setIcon(new ImageIcon(getClass().getResource("/img/empty.png"))); // NOI18N
        clearButton.setMnemonic('c');
        clearButton.setText("Wyczy\u015b\u0107");
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        statusLabel.setIcon(new ImageIcon(getClass().getResource("/img/pencil.png"))); // NOI18N
        // This placeholder is replaced when the first setComponentState call sets the status text.
        statusLabel.setText("jLabel1");

        historyButton.setIcon(new ImageIcon(getClass().getResource("/img/2downarrow.png"))); // NOI18N
        historyButton.setToolTipText("Historia polece\u0144");
        historyButton.setBorderPainted(false);
        historyButton.setContentAreaFilled(false);
        historyButton.setFocusable(false);
        historyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                historyButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Panel przycisk\u00f3w");

        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabbedPaneStateChanged(evt);
            }
        });

        inputPanel.setLayout(new BorderLayout());

        inputTextPane.addInputMethodListener(new InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(InputMethodEvent evt) {
                inputTextPaneInputMethodTextChanged(evt);
            }
        });
        inputTextPane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                inputTextPaneKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(inputTextPane);

        inputPanel.add(jScrollPane1, BorderLayout.CENTER);

        resolvPanel.setPreferredSize(new Dimension(300, 100));

        jScrollPane3.setViewportView(resolvList);

        jLabel2.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        jLabel2.setText("Przes\u0142anki");

        jLabel3.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        jLabel3.setText("Wniosek");

        // The conclusion is set only through the add button, never typed.
        conTextField.setEditable(false);
        conTextField.setFont(conTextField.getFont().deriveFont(conTextField.getFont().getStyle() | Font.BOLD));

        addPermButton.setIcon(new ImageIcon(getClass().getResource("/img/edit_add.png"))); // NOI18N
        addPermButton.setText("Dodaj");
        addPermButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addPermButtonActionPerformed(evt);
            }
        });

        addConButton.setIcon(new ImageIcon(getClass().getResource("/img/edit_add.png"))); // NOI18N
        addConButton.setText("Dodaj");
        addConButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addConButtonActionPerformed(evt);
            }
        });

        delPermButton.setIcon(new ImageIcon(getClass().getResource("/img/edit_remove.png"))); // NOI18N
        delPermButton.setText("Usu\u0144");
        delPermButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                delPermButtonActionPerformed(evt);
            }
        });

        GroupLayout resolvPanelLayout = new GroupLayout(resolvPanel);
        resolvPanel.setLayout(resolvPanelLayout);
        resolvPanelLayout.setHorizontalGroup(resolvPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(resolvPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(resolvPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(addPermButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addConButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(delPermButton, 0, 0, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(resolvPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(conTextField, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE))
                .addContainerGap())
        );
        resolvPanelLayout.setVerticalGroup(resolvPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(resolvPanelLayout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(resolvPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(resolvPanelLayout.createSequentialGroup()
                        .addComponent(addPermButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(delPermButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                        .addGroup(resolvPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(addConButton)
                            .addComponent(conTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, resolvPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel3)
                        .addGap(26, 26, 26)))
                .addContainerGap())
        );

        // The premise panel sits at the right of the input panel and is shown only on the
        // consequence tab.
        inputPanel.add(resolvPanel, BorderLayout.LINE_END);

        // Adding this first tab selects index 0 and fires tabbedPaneStateChanged while the frame
        // is still being built, so every handler that reaches must work before
        // customInitComponents has run.
        tabbedPane.addTab("Funktory i formu\u0142y", inputPanel);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(buttonPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                .addGap(31, 31, 31)
                                .addComponent(confirmButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(clearButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 448, Short.MAX_VALUE)
                                .addComponent(historyButton))
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 728, Short.MAX_VALUE)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 543, Short.MAX_VALUE))))))
                    .addComponent(jLabel1))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buttonPanel1, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(clearButton)
                            .addComponent(confirmButton)
                            .addComponent(historyButton))))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.add(jSeparator1);

        saveButton.setIcon(new ImageIcon(getClass().getResource("/img/filesave.png"))); // NOI18N
        saveButton.setToolTipText("Zapisz");
        saveButton.setBorder(null);
        saveButton.setBorderPainted(false);
        saveButton.setFocusable(false);
        saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        saveButton.setOpaque(false);
        saveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(saveButton);

        prioritiesButton.setIcon(new ImageIcon(getClass().getResource("/img/klipper_dock.png"))); // NOI18N
        prioritiesButton.setToolTipText("Priorytety operator\u00f3w");
        prioritiesButton.setBorderPainted(false);
        prioritiesButton.setFocusable(false);
        prioritiesButton.setHorizontalTextPosition(SwingConstants.CENTER);
        prioritiesButton.setOpaque(false);
        prioritiesButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        prioritiesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prioritiesButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(prioritiesButton);

        helpButton.setIcon(new ImageIcon(getClass().getResource("/img/contents.png"))); // NOI18N
        helpButton.setToolTipText("Pomoc");
        helpButton.setBorderPainted(false);
        helpButton.setFocusable(false);
        helpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        helpButton.setOpaque(false);
        helpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(helpButton);

        aboutButton.setIcon(new ImageIcon(getClass().getResource("/img/help.png"))); // NOI18N
        aboutButton.setToolTipText("O Programie");
        aboutButton.setBorderPainted(false);
        aboutButton.setFocusable(false);
        aboutButton.setHorizontalTextPosition(SwingConstants.CENTER);
        aboutButton.setOpaque(false);
        aboutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        aboutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(aboutButton);

        outputTextPane.setEditable(false);
        jScrollPane2.setViewportView(outputTextPane);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));

        cnfButton.setText("KPN");
        cnfButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cnfButtonActionPerformed(evt);
            }
        });
        jPanel3.add(cnfButton);

        dnfButton.setText("DPN");
        dnfButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dnfButtonActionPerformed(evt);
            }
        });
        jPanel3.add(dnfButton);

        tautologyButton.setText("Tautologia");
        tautologyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tautologyButtonActionPerformed(evt);
            }
        });
        jPanel3.add(tautologyButton);

        conTautButton.setText("Kontrtautologia");
        conTautButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                conTautButtonActionPerformed(evt);
            }
        });
        jPanel3.add(conTautButton);

        truthTable.setIcon(new ImageIcon(getClass().getResource("/img/view_text.png"))); // NOI18N
        truthTable.setText("Tablica prawdy");
        truthTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                truthTableActionPerformed(evt);
            }
        });
        jPanel3.add(truthTable);

        valuateButton.setIcon(new ImageIcon(getClass().getResource("/img/kcalc.png"))); // NOI18N
        valuateButton.setText("Warto\u015b\u0107 formu\u0142y");
        valuateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                valuateButtonActionPerformed(evt);
            }
        });
        jPanel3.add(valuateButton);

        treeButton.setIcon(new ImageIcon(getClass().getResource("/img/drzewo.png"))); // NOI18N
        treeButton.setText("Drzewo");
        treeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                treeButtonActionPerformed(evt);
            }
        });
        jPanel3.add(treeButton);

        conseqTab.setIcon(new ImageIcon(getClass().getResource("/img/view_text.png"))); // NOI18N
        conseqTab.setText("Tablica");
        conseqTab.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                conseqTabActionPerformed(evt);
            }
        });
        jPanel3.add(conseqTab);

        consButton.setText("Rezolucja");
        consButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                consButtonActionPerformed(evt);
            }
        });
        jPanel3.add(consButton);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 921, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 931, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 951, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pack();
    }

    private void confirmButtonActionPerformed(ActionEvent evt) {

        outputTextPane.setText("");
        String formula = inputTextPane.getText();
        if (ParserClass.parse(formula)) {
            frmState = FRM_CORRECT;
            // javaFormula and prologFormula change only on a successful parse. After a failure
            // they keep the previous formula, but the operation buttons are disabled.
            javaFormula = formula;
            prologFormula = Properties.javaToProlog(javaFormula);
            // History keeps the newest entry first and at most 10 entries. The 11th confirm drops
            // the oldest entry at the end. Duplicates are kept.
            historyListModel.add(0, javaFormula);
            if (historyListModel.size() > 10)
                historyListModel.remove(historyListModel.size() - 1);
        } else {
            frmState = FRM_INCORRECT;
            // The error branch prints ParserClass.errMessage from the parse that just failed.
            currOpr = OPR_ERROR;
            performOperation(currOpr);
        }
        setComponentState(frmState);
        // This logs the conversion even when the parse failed.
        logger.info(Properties.javaToProlog(formula));
    }

    /**
     * Enter passes null to the click handler, so that handler must not use its event.
     */
    public void historyListKeyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            historyListMouseClicked(null);
        }
    }

    public void historyListMouseClicked(MouseEvent e) {
        // Text loaded from history has not been parsed here, so the formula goes back to
        // FRM_WRITING.
        if (frmState != FRM_WRITING) {
            frmState = FRM_WRITING;
            setComponentState(frmState);
        }
        String selElem = (String)historyList.getSelectedValue();
        inputTextPane.setText(selElem);
        historyPopupMenu.setVisible(false);
    }

    /**
     * Any key, including arrows and Enter, first returns the formula to FRM_WRITING. Enter then
     * confirms, so it ends in CORRECT or INCORRECT.
     */
    private void inputTextPaneKeyPressed(KeyEvent evt) {
        if (frmState != FRM_WRITING) {
            frmState = FRM_WRITING;
            setComponentState(frmState);
        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            // The history popup opens just below the input pane, with the newest entry selected.
            // On an empty list the selection call does nothing.
            historyPopupMenu.show(inputTextPane, 0, inputTextPane.getHeight());
            historyList.requestFocus();
            historyList.setSelectedIndex(0);
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            confirmButtonActionPerformed(null);
        }
    }

    private void cnfButtonActionPerformed(ActionEvent evt) {
        currOpr = OPR_CNF;
        performOperation(currOpr);
    }

    private void dnfButtonActionPerformed(ActionEvent evt) {
        currOpr = OPR_DNF;
        performOperation(currOpr);
    }

    private void truthTableActionPerformed(ActionEvent evt) {
        currOpr = OPR_TABLE;
        performOperation(currOpr);
    }

    private void valuateButtonActionPerformed(ActionEvent evt) {
        currOpr = OPR_VAL;
        performOperation(currOpr);
    }

    private void historyButtonActionPerformed(ActionEvent evt) {
        historyPopupMenu.show(historyButton, 0, 0);
        historyList.requestFocus();
        historyList.setSelectedIndex(0);
    }

    private void inputTextPaneInputMethodTextChanged(InputMethodEvent evt) {
        logger.info(""+evt.getVisiblePosition().toString());
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        // This sets the default file name offered in the save dialog.
        fc.setSelectedFile(new File("plik.html"));
        if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            StringBuffer sb = new StringBuffer();
            sb.append("Formu\u0142a : ");
            sb.append(inputTextPane.getText());
            sb.append("\n");
            sb.append(outputTextPane.getText());
            // Line breaks become <br/> so that the plain text of both panes keeps its lines in the
            // HTML file.
            String content = sb.toString().replaceAll("\n", "<br/>");
            FileUtil.saveHtmlFile(fc.getSelectedFile().getPath(), content);
        }
    }

    /**
     * Only the input is cleared. The output, the premises and the conclusion remain.
     */
    private void clearButtonActionPerformed(ActionEvent evt) {
        inputTextPane.setText("");
        frmState = FRM_WRITING;
        setComponentState(frmState);
    }

    private void tautologyButtonActionPerformed(ActionEvent evt) {
        currOpr = OPR_TAUT;
        performOperation(currOpr);
    }

    /**
     * Switching tabs always discards the confirmed state, so the formula must be confirmed again.
     * Visibility is applied after the state so that it sees the tab just selected.
     */
    private void tabbedPaneStateChanged(ChangeEvent evt) {
        tabSel = tabbedPane.getSelectedIndex();
        frmState = FRM_WRITING;
        setComponentState(frmState);
        setVisibility(tabSel);
    }

    /**
     * The pane text is added rather than javaFormula. The button is enabled only in FRM_CORRECT,
     * and every edit path resets to FRM_WRITING, so the text is the last parsed formula.
     */
    private void addPermButtonActionPerformed(ActionEvent evt) {
        resolvListModel.add(0, inputTextPane.getText());
        // Re-applying the same state only refreshes the delete and resolve buttons now that the
        // list has changed.
        setComponentState(frmState);
    }

    private void addConButtonActionPerformed(ActionEvent evt) {
        // The conclusion field is not editable, so this is its only source. A new conclusion
        // replaces the old one.
        conTextField.setText(inputTextPane.getText());
        setComponentState(frmState);
    }

    private void consButtonActionPerformed(ActionEvent evt) {
        currOpr = OPR_CONS;
        performOperation(currOpr);
    }

    /**
     * The tree dialog uses prologFormula directly. It does not go through performOperation or
     * change currOpr.
     */
    private void treeButtonActionPerformed(ActionEvent evt) {
        TreeDialog treeDialog = new TreeDialog(this, false, prologFormula);
        treeDialog.setVisible(true);
    }

    private void conTautButtonActionPerformed(ActionEvent evt) {
        currOpr = OPR_KONTRTAUT;
        performOperation(currOpr);
    }

    private void prioritiesButtonActionPerformed(ActionEvent evt) {
        prioritiesDialog.setVisible(true);
    }

    private void aboutButtonActionPerformed(ActionEvent evt) {
        aboutDialog.setVisible(true);
    }

    private void conseqTabActionPerformed(ActionEvent evt) {
        currOpr = OPR_CONSTAB;
        performOperation(currOpr);
    }

    private void delPermButtonActionPerformed(ActionEvent evt) {
        int[] sel = resolvList.getSelectedIndices();
        if (sel != null && sel.length > 0) {
            // Indices are removed from the highest down so that earlier removals do not shift the
            // ones still to be removed. For example, selection [1, 3] removes 3 and then 1.
            for (int i=sel.length-1;i>=0;i--) {
                resolvListModel.remove(sel[i]);
            }
        }
        setComponentState(frmState);
        resolvList.requestFocus();
    }

    private void helpButtonActionPerformed(ActionEvent evt) {
        helpDialog.setVisible(true);
    }
    
    /**
     * The frame is built and shown on the event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ExtFrame().setVisible(true);
            }
        });
    }

    /**
     * Instance field initialisers run before the constructor body, so these dialogs are created
     * with this frame as owner before any component exists.
     */
    private final JFileChooser fc = new JFileChooser();
    private final PrioritiesDialog prioritiesDialog = new PrioritiesDialog(this, false);
    private final HelpDialog helpDialog = new HelpDialog(this, false);
    /**
     * Only the about dialog is modal. Its setVisible(true) blocks until it is closed, while the
     * other dialogs leave the frame usable.
     */
    private final AboutDialog aboutDialog = new AboutDialog(this, true);
    private JButton aboutButton;
    private JButton addConButton;
    private JButton addPermButton;
    private ButtonPanel buttonPanel1;
    private JButton clearButton;
    private JButton cnfButton;
    private JButton conTautButton;
    private JTextField conTextField;
    private JButton confirmButton;
    private JButton consButton;
    private JButton conseqTab;
    private JButton delPermButton;
    private JButton dnfButton;
    private JButton helpButton;
    private JButton historyButton;
    private JPanel inputPanel;
    private JTextPane inputTextPane;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JToolBar.Separator jSeparator1;
    private JToolBar jToolBar1;
    private JTextPane outputTextPane;
    private JButton prioritiesButton;
    private JList resolvList;
    private JPanel resolvPanel;
    private JButton saveButton;
    private JLabel statusLabel;
    private JTabbedPane tabbedPane;
    private JButton tautologyButton;
    private JButton treeButton;
    private JButton truthTable;
    private JButton valuateButton;
    
}
